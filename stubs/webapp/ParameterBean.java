/*
 * Stand-in for the request beans of the vendor's web application (update and questionnaire
 * logging), which no registry serves: each setter keeps one request parameter, and
 * getParametersString gives them URL-encoded as a form body.
 */
package webapp;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterBean {
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	protected void put(String name, String value) {
		parameters.put(name, value);
	}

	public void setUmVersionFrom(String value) { put("umVersionFrom", value); }
	public void setLocale(String value) { put("locale", value); }
	public void setUserOS(String value) { put("userOS", value); }
	public void setUserName(String value) { put("userName", value); }
	public void setJavaVersion(String value) { put("javaVersion", value); }

	public String getParametersString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
