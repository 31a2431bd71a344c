/*
 * Gives the application's name, version and website; the major version is also available as an
 * int.
 */
package solvato;

/**
 * Name, version and website of the application, as the application preferences read them.
 */
public interface AppInfo2 {

    String getAppName();

    String getAppVersion();

    int getAppMajorVersion();

    String getAppWebsite();
}
