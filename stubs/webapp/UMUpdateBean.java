/*
 * Stand-in for the update-report bean of the vendor's web application (see ParameterBean).
 */
package webapp;

public class UMUpdateBean extends ParameterBean {
	public void setUmVersionTo(String value) { put("umVersionTo", value); }
	public void setState(String value) { put("state", value); }
}
