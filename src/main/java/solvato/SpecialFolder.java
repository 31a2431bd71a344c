package solvato;

public enum SpecialFolder
{

  /**
   * Application data folder
   */
  CSIDL_APPDATA(26, "  Application Data"),
  /**
   * The folder used for CD burning
   */
  CSIDL_CDBURN_AREA(59, "CD Burning"),
  /**
   * The program files folder
   */
  CSIDL_PROGRAM_FILES(38, "Program Files"),

  CSIDL_MYMUSIC(13, "My Music"),
  CSIDL_MYPICTURES(39, "My Pictures"),
  CSIDL_PERSONAL(5, "My Documents"),
  CSIDL_DESKTOPDIRECTORY(16, "Desktop");
  /**
   * Numeric id of the folder
   */
  public int folderId;
  /**
   * Readable name of the folder
   */
  public String folderName;

  public static SpecialFolder[] all()
  {
    return values().clone();
  }

  public static SpecialFolder byName(String name)
  {
    // Matches constant names such as "CSIDL_MYMUSIC", not folderName. An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return Enum.valueOf(SpecialFolder.class, name);
  }

  private SpecialFolder(int folderId, String name)
  {
    this.folderId = folderId;
    this.folderName = name;
  }
}
