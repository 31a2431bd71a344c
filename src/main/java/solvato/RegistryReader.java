/*
 * Reads one character of the BranchMax value under HKEY_CURRENT_USER\Software by running the
 * Windows reg query command and scanning its text output. queryBranchMax tries four command lines
 * in a fixed order, running the next only while the result is still null, so the first that yields
 * a value wins; afterwards it launches regedit through runas whatever the result. runQuery
 * collects standard output on a StreamGobbler2 thread, and main runs runQuery on a different key
 * and prints what it returns.
 */
package solvato;

import java.io.IOException;

public class RegistryReader
{

    /**
     * The same four command lines appear again as literals in queryBranchMax.
     */
    public static final String RUNAS_QUERY_COMMAND = "C:\\WINDOWS\\system32\\runas.exe /user:services /savecred reg query HKEY_CURRENT_USER\\Software /v BranchMax";
    public static final String PLAIN_QUERY_COMMAND = "reg query HKEY_CURRENT_USER\\Software /v BranchMax";
    public static final String RUNDLL_QUERY_COMMAND = "rundll32 SHELL32.DLL,ShellExec_RunDLL reg query HKEY_CURRENT_USER\\Software /v BranchMax";
    public static final String RUNDLL_RUNAS_QUERY_COMMAND = "rundll32 SHELL32.DLL,ShellExec_RunDLL C:\\WINDOWS\\System32\\runas.exe /user:services /savecred reg query HKEY_CURRENT_USER\\Software /v BranchMax";

    public RegistryReader()
    {
    }

    /**
     * Returns null when all four attempts find no value.
     */
    public static String queryBranchMax()
    {
        System.out.println("Get Key Attempt 1;;;");
        String s = runQuery("C:\\WINDOWS\\system32\\runas.exe /user:services /savecred reg query HKEY_CURRENT_USER\\Software /v BranchMax");
        if (s == null)
        {
            System.out.println("\n\nGet Key Attempt 2;;;");
            s = runQuery("reg query HKEY_CURRENT_USER\\Software /v BranchMax");
        }
        if (s == null)
        {
            System.out.println("\n\nGet Key Attempt 3;;;");
            s = runQuery("rundll32 SHELL32.DLL,ShellExec_RunDLL reg query HKEY_CURRENT_USER\\Software /v BranchMax");
        }
        if (s == null)
        {
            System.out.println("\n\nGet Key Attempt 4;;;");
            s = runQuery("rundll32 SHELL32.DLL,ShellExec_RunDLL C:\\WINDOWS\\System32\\runas.exe /user:services /savecred reg query HKEY_CURRENT_USER\\Software /v BranchMax");
        }
        try
        {
            // A launch failure is printed and ignored; the query result is returned either way.
            Runtime.getRuntime().exec("C:\\WINDOWS\\system32\\runas.exe /user:services /savecred regedit");
        }
        catch (IOException e)
        {
            System.out.println("Could not launch REGEDIT");
            e.printStackTrace();
        }
        return s;
    }

    private static String runQuery(String s)
    {
        try
        {
            // Runtime.exec(String) splits the command on whitespace, so each command must work
            // without quoting.
            Process process = Runtime.getRuntime().exec(s);
            // Output is drained on its own thread while waitFor blocks, so a full pipe cannot
            // stall the child; join then makes sure all output is collected before it is read.
            StreamGobbler2 streamgobbler = new StreamGobbler2(process.getInputStream());
            streamgobbler.start();
            process.waitFor();
            streamgobbler.join();
            String s1 = streamgobbler.getOutput();
            System.out.println("results of registry query:\n\n" + s1);
            // Only the character right after the first "0x" is returned, e.g. output containing
            // "REG_DWORD    0x1f" yields "1".
            int i = s1.indexOf("0x");
            System.out.println("index of '0x' = " + i);
            if (i == -1)
            {
                System.out.println("'0x' was not found!");
                return null;
            } else
            {
                String s2 = "" + s1.charAt(i + 2);
                System.out.println("regVal = " + s2);
                return s2;
            }
        }
        catch (Exception exception)
        {
            System.out.println("The error is:\n\n" + exception.getMessage() + "\n\nThe cause:\n\n" + exception.getCause());
            return null;
        }
    }

    public static void main(String[] args)
    {
        String s = runQuery("reg query HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\UnreadMail");
        System.out.println("s = " + s);
    }
}
