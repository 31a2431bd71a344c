package solvato;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;

/**
 * A filter that matches elements based on their tag name and an attribute they
 * must have.
 */
public class ElementAttributeFilter extends ElementFilter {
	private org.jdom.Attribute attribute;
	private org.jdom.Element element;

	/**
	 * Leaves element and attribute null; both must be set before matches() sees an element, or it
	 * throws a NullPointerException.
	 */
	public ElementAttributeFilter() {
	}

	public ElementAttributeFilter(Element el, Attribute attr) {
		this.attribute = attr;
		this.element = el;
	}

	/**
	 * True only when ElementFilter accepts the object, its name equals the template element's
	 * name, and it has the template attribute with an equal value.
	 */
	@Override
	public boolean matches(Object obj) {
		boolean matches;
		matches = super.matches(obj);

		if (matches) {
			Element candidate = (Element) obj;

			if (!candidate.getName().equals(element.getName())) {
				matches = false;
			} else {
				String value = candidate.getAttributeValue(attribute.getName());
				// A missing attribute counts as no match.
				if (value != null && value.equals(attribute.getValue())) {
					matches = true;
				} else {
					matches = false;
				}
			}
		}
		return matches;
	}

	/**
	 * @return the attribute
	 */
	public org.jdom.Attribute getAttribute() {
		return attribute;
	}

	/**
	 * @param attribute
	 *            the attribute to set
	 */
	public void setAttribute(org.jdom.Attribute attribute) {
		this.attribute = attribute;
	}

	/**
	 * @return the element
	 */
	public org.jdom.Element getElement() {
		return element;
	}

	/**
	 * @param element
	 *            the element to set
	 */
	public void setElement(org.jdom.Element element) {
		this.element = element;
	}
}
