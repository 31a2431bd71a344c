/*
 * The content starts empty rather than null, though setContent accepts null.
 */
package com.solvato.widgets.noteblock;

/**
 * The text of the notes widget, stored as note.xml through the settings store.
 */
public class Note
{
	private String content = "";

	public Note()
	{
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
