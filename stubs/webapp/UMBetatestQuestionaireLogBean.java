/*
 * Stand-in for the questionnaire-log bean of the vendor's web application (see ParameterBean).
 */
package webapp;

import java.util.Locale;

public class UMBetatestQuestionaireLogBean extends ParameterBean {
	public void setLocaleObj(Locale value) { put("localeObj", value == null ? null : value.toString()); }
	public void setMaxmem(String value) { put("maxmem", value); }
	public void setTotalmem(String value) { put("totalmem", value); }
	public void setFreemem(String value) { put("freemem", value); }
	public void setStartUpTime(String value) { put("startUpTime", value); }
	public void setApplicationExecutionTime(String value) { put("applicationExecutionTime", value); }
	public void setRating1(String value) { put("rating1", value); }
	public void setRating2(String value) { put("rating2", value); }
	public void setRating3(String value) { put("rating3", value); }
	public void setComment(String value) { put("comment", value); }
	public void setNewsletter(String value) { put("newsletter", value); }
}
