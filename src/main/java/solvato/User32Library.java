/*
 * JNA binding to the Windows user32 library. The function mapper capitalizes the first letter of
 * each Java method name to find the native function, so setParent calls SetParent and showWindow
 * calls ShowWindow.
 */
package solvato;

import com.sun.jna.FunctionMapper;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.platform.win32.WinDef;

import java.lang.reflect.Method;
import java.util.Collections;

public interface User32Library extends Library {
	public static final int SW_MAXIMIZE = 0x03;

	/**
	 * Holds the same value as SW_MAXIMIZE, so passing either to showWindow has the same effect.
	 */
	public static final int SW_MAXIMIZE_ALT = 0x03;

	public static final int SW_MINIMIZE = 0x06;

	public static final int SW_SHOW = 0x05;

	public static final User32Library USER32 = Native.loadLibrary("user32",
			User32Library.class, Collections.singletonMap(Library.OPTION_FUNCTION_MAPPER, new FunctionMapper() {
				public String getFunctionName(NativeLibrary library, Method method) {
					String name = method.getName();
					// The rest of the name is kept as written, so every Java method name must
					// match the native name apart from its first letter.
					return Character.toUpperCase(name.charAt(0)) + name.substring(1);
				}
			}));

	public int setParent(WinDef.HWND x0, WinDef.HWND window);

	public WinDef.HWND getParent(WinDef.HWND window);

	public WinDef.HWND getForegroundWindow();

	public boolean showWindow(WinDef.HWND window, int flags);

}
