/*
 * Snapshot of JVM, OS and application details, taken once in the constructor. Memory figures come
 * from Runtime, the OS and Java details from system properties, and version and language from
 * SystemPreferences. The hardware id and engine info come from ModelManager and FeatureFlags; if
 * either throws UnsatisfiedLinkError, the trace is printed and the field keeps its default.
 * appendQueryParams and appendReport write the same thirteen fields in the same order, once as
 * &-joined key=value pairs and once one per line. Uptime is read again on every call instead of
 * being stored with the snapshot.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;

public class SystemInfo2
{
    /**
     * "?" and -1 mark values that were never read. The fields filled from System.getProperty
     * without a default become null rather than "?" when the property is missing.
     */
    private String osName = "?";
    private String userName = "?";
    private String javaVersion = "?";
    private String appVersion = "?";
    private String hardwareId = "?";
    private String language = "?";
    private long maxMemory = -1;
    private long totalMemory = -1;
    private long freeMemory = -1;
    private String engineInfo = "?";
    private String dataModel = "?";
    private String osArch = "?";
    /**
     * Updated as a side effect of getUptimeText; it stays -1 until that method has read the
     * uptime.
     */
    private long uptimeMillis = -1;
    /**
     * The constructor never sets this, so it reports -1 unless setStartupTime is called.
     */
    private long startupTime = -1;
    private String hostName = "?";

    public SystemInfo2()
    {

        Runtime runtime = Runtime.getRuntime();

        // Any exception here leaves the memory fields that were not yet assigned at -1.
        try
        {
            this.maxMemory = runtime.maxMemory();
            this.totalMemory = runtime.totalMemory();
            this.freeMemory = runtime.freeMemory();
        }
        catch (Exception e)
        {
        }

        String osName = System.getProperty("os.name");
        this.osName = osName;

        String userName = System.getProperty("user.name");
        this.userName = userName;

        String javaVersion = System.getProperty("java.version");
        this.javaVersion = javaVersion;

        String appVersion = SystemPreferences.getInstance().getAppVersion();
        this.appVersion = appVersion;

        try
        {
            this.hardwareId = ModelManager.getInstance().getModelName();
        }
        catch (UnsatisfiedLinkError e)
        {
            e.printStackTrace();
        }

        this.language = SystemPreferences.getInstance().getLocale().getLanguage();

        try
        {
            this.engineInfo = FeatureFlags.getEngineInfo();
        }
        catch (UnsatisfiedLinkError e)
        {
            e.printStackTrace();
        }
        
        // The second argument makes a missing property yield "?"; on JVMs that set it, the value
        // is usually "32" or "64".
        this.dataModel = System.getProperty("sun.arch.data.model", "?");

        this.osArch = SystemInfo.osArch();

        try
        {
            // getLocalHost can throw when the local name does not resolve, and hostName then stays
            // "?".
            this.hostName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
        }

    }

    public String getHostName2()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getHardwareId()
    {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId)
    {
        this.hardwareId = hardwareId;
    }

    public long getFreeMemory()
    {
        return freeMemory;
    }

    public void setFreeMemory(long freeMemory)
    {
        this.freeMemory = freeMemory;
    }

    public String getJavaVersion()
    {
        return javaVersion;
    }

    public void setJavaVersion(String javaVersion)
    {
        this.javaVersion = javaVersion;
    }

    public String getLanguage2()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public long getMaxMemory()
    {
        return maxMemory;
    }

    public void setMaxMemory(long maxMemory)
    {
        this.maxMemory = maxMemory;
    }

    public long getTotalMemory()
    {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory)
    {
        this.totalMemory = totalMemory;
    }

    public String getAppVersion2()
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

    public String getOsName()
    {
        return osName;
    }

    public void setOsName(String osName)
    {
        this.osName = osName;
    }

    public void setEngineInfo(String version)
    {
        this.engineInfo = version;
    }

    public String getEngineInfo()
    {
        return engineInfo;
    }

    public String getDataModel()
    {
        return dataModel;
    }

    public void setDataModel(String dataModel)
    {
        this.dataModel = dataModel;
    }

    /**
     * Returns "-" until StartupController.readyTime is nonzero. After that it returns JVM uptime,
     * counted from JVM start, as hours:minutes:seconds. For example, 3,725,000 ms is 3725 s, which
     * is 1 h, 62 % 60 = 2 min and 5 s, so "01:02:05". Hours do not wrap, so 100 hours reads
     * "100:00:00".
     */
    public String getUptimeText()
    {
        if (StartupController.readyTime == 0)
        {
            return "-";

        }
        else
        {
            uptimeMillis = ManagementFactory.getRuntimeMXBean().getUptime();
            String s = String.format("%02d:%02d:%02d", uptimeMillis / 1000L / 60 / 60, uptimeMillis / 1000L / 60 % 60, uptimeMillis / 1000L % 60);
            return s;

        }
    }

    /**
     * Appends to the given buffer without a leading or trailing "&", so output begins with
     * "userOS=" and ends with the free-memory number. Each value is appended exactly as its getter
     * returns it.
     */
    public void appendQueryParams(StringBuffer sb)
    {
        sb.append("userOS=");
        sb.append(getOsName());
        sb.append("&");
        sb.append("pn=");
        sb.append(getHardwareId());
        sb.append("&");
        sb.append("cpua="); // data model
        sb.append(getDataModel());
        sb.append("&");
        sb.append("osa=");
        sb.append(getOsArch());
        sb.append("&");
        sb.append("javaVM=");
        sb.append(getJavaVersion());
        sb.append("&");
        sb.append("locale=");
        sb.append(getLanguage2());
        sb.append("&");
        sb.append("runtime=");
        sb.append(getUptimeText());
        sb.append("&");
        sb.append("startuptime=");
        sb.append(getStartupTime());
        sb.append("&");
        sb.append("uml=");
        sb.append(getEngineInfo());
        sb.append("&");
        sb.append("umv=");
        sb.append(getAppVersion2());
        sb.append("&");
        sb.append("TotalMem=");
        sb.append(getTotalMemory());
        sb.append("&");
        sb.append("MaxMem=");
        sb.append(getMaxMemory());
        sb.append("&");
        sb.append("FreeMem=");
        sb.append(getFreeMemory());
    }
    
    /**
     * Same fields and order as appendQueryParams, separated by newlines, with no newline after the
     * last value.
     */
    public void appendReport(StringBuffer sb)
    {
        sb.append("userOS=");
        sb.append(getOsName());
        sb.append("\n");
        sb.append("pn=");
        sb.append(getHardwareId());
        sb.append("\n");
        sb.append("cpua=");
        sb.append(getDataModel());
        sb.append("\n");
        sb.append("osa=");
        sb.append(getOsArch());
        sb.append("\n");
        sb.append("javaVM=");
        sb.append(getJavaVersion());
        sb.append("\n");
        sb.append("locale=");
        sb.append(getLanguage2());
        sb.append("\n");
        sb.append("runtime=");
        sb.append(getUptimeText());
        sb.append("\n");
        sb.append("startuptime=");
        sb.append(getStartupTime());
        sb.append("\n");
        sb.append("uml=");
        sb.append(getEngineInfo());
        sb.append("\n");
        sb.append("umv=");
        sb.append(getAppVersion2());
        sb.append("\n");
        sb.append("TotalMem=");
        sb.append(getTotalMemory());
        sb.append("\n");
        sb.append("MaxMem=");
        sb.append(getMaxMemory());
        sb.append("\n");
        sb.append("FreeMem=");
        sb.append(getFreeMemory());

    }

    public String getOsArch()
    {
        return osArch;
    }

    /**
     * Returns the value from the most recent getUptimeText call, or -1 if none has read it yet.
     */
    public long getUptimeMillis()
    {
        return uptimeMillis;
    }

    public void setUptimeMillis(long uptimeMillis)
    {
        this.uptimeMillis = uptimeMillis;
    }

    public long getStartupTime()
    {
        return startupTime;
    }

    public void setStartupTime(long startupTime)
    {
        this.startupTime = startupTime;
    }
}
