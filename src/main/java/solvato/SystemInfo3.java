/*
 * Holds session and user details and renders them either as an ampersand-joined key=value string
 * or as Parameter objects with the same nine keys. Start and end timestamps are kept with
 * formatted texts. setStartTime and setEndTime refresh those texts, while the text setters
 * overwrite them without touching the timestamps. osType stays null until detectOs or setOsType
 * sets it.
 */
package solvato;

import com.l2fprod.util.OS;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.jdesktop.http.Parameter;

public class SystemInfo3
{

    /**
     * The pattern gives 19-character texts: four-digit year, month and day, then hours in 24-hour
     * form, minutes and seconds.
     */
    public static final SimpleDateFormat dateFormat;

    public SystemInfo3()
    {
        // Start and end hold the same Timestamp object at construction, so both texts are equal
        // until setEndTime is called.
        setStartTime(new Timestamp(System.currentTimeMillis()));
        setEndTime(startTime);
    }

    public Timestamp getStartTime()
    {
        return startTime;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getStartTimeText()
    {
        return startTimeText;
    }

    public void setStartTimeText(String startTimeText)
    {
        this.startTimeText = startTimeText;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public int getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(int sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getEndTimeText()
    {
        return endTimeText;
    }

    public void setEndTimeText(String endTimeText)
    {
        this.endTimeText = endTimeText;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getOsName()
    {
        return osName;
    }

    public void setOsName(String osName)
    {
        this.osName = osName;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public boolean isNewLogin()
    {
        return newLogin;
    }

    public void setNewLogin(boolean newLogin)
    {
        this.newLogin = newLogin;
    }

    public void setStartTime(Timestamp startTime)
    {
        this.startTime = startTime;
        // Keeps startTimeText in step with the timestamp. A later setStartTimeText call can make
        // them differ.
        startTimeText = dateFormat.format(this.startTime);
    }

    public void setEndTime(Timestamp endTime)
    {
        this.endTime = endTime;
        // Keeps endTimeText in step with the new end timestamp.
        endTimeText = dateFormat.format(this.endTime);
    }

    public void appendParameters(StringBuffer buffer, boolean encode)
    {
        // Produces "uem=...&una=...&...&nle=true" with the keys in a fixed order. The email is
        // never passed through ValueEncoder, and nle is always a plain true or false. With encode
        // false, every value is appended as is, and a null value becomes the text "null".
        buffer.append("uem=").append(getEmail()).append("&").append("una=").append(encode ? ValueEncoder.resolveValue(getUserName()) : getUserName()).append("&").append("ula=").append(encode ? ValueEncoder.resolveValue(getLanguage()) : getLanguage()).append("&").append("uos=").append(encode ? ValueEncoder.resolveValue(getOsName()) : getOsName()).append("&").append("uot=").append(encode ? ValueEncoder.resolveValue(getOsType()) : getOsType()).append("&").append("ufn=").append(encode ? ValueEncoder.resolveValue(getFirstName()) : getFirstName()).append("&").append("uln=").append(encode ? ValueEncoder.resolveValue(getLastName()) : getLastName()).append("&").append("uve=").append(encode ? ValueEncoder.resolveValue(getAppVersion()) : getAppVersion()).append("&").append("nle=").append(isNewLogin());
    }

    public Parameter[] getParameters()
    {
        ArrayList l = new ArrayList();
        l.add(new Parameter("uem", getEmail()));
        l.add(new Parameter("una", getUserName()));
        l.add(new Parameter("ula", getLanguage()));
        l.add(new Parameter("uos", getOsName()));
        l.add(new Parameter("uot", getOsType()));
        l.add(new Parameter("ufn", getFirstName()));
        l.add(new Parameter("uln", getLastName()));
        l.add(new Parameter("uve", getAppVersion()));
        // nle is converted to "true" or "false". The other values go in unchanged, nulls included.
        l.add(new Parameter("nle", String.valueOf(isNewLogin())));
        // The keys are in the same order as in appendParameters.
        return (Parameter[])l.toArray(new Parameter[l.size()]);
    }

    public String getOsType()
    {
        return osType;
    }

    public void setOsType(String osType)
    {
        this.osType = osType;
    }

    /**
     * Checks Windows first, then Mac, then Linux, and falls back to "unknown". Only osType
     * changes; osName is set separately through setOsName.
     */
    public void detectOs()
    {
        if(OS.isWindows())
            osType = "windows";
        else
        if(OS.isMacintosh())
            osType = "mac";
        else
        if(OS.isLinux())
            osType = "linux";
        else
            osType = "unknown";
    }

    private int sessionId;
    private String userId;
    private String email;
    private String language;
    private String osName;
    private String userName;
    private Timestamp startTime;
    private Timestamp endTime;
    private String startTimeText;
    private String endTimeText;
    private String appVersion;
    private String lastName;
    private String firstName;
    private boolean newLogin;
    /**
     * Values that detectOs writes into osType.
     */
    public static final String OS_WINDOWS = "windows";
    public static final String OS_LINUX = "linux";
    public static final String OS_MAC = "mac";
    private static final String OS_UNKNOWN = "unknown";
    private String osType;

    static 
    {
        // Runs once, when the class is loaded, before any instance formats a time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
    }
}
