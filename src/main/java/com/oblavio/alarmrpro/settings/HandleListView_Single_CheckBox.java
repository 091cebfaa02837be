package com.oblavio.alarmrpro.settings;

/**
 * One row of PlaylistAdapter1: a song title and whether its checkbox is ticked.
 */
public class HandleListView_Single_CheckBox {

	private String songName;
	private boolean selected;

	public HandleListView_Single_CheckBox(String songName, boolean selected) {
		this.songName = songName;
		this.selected = selected;
	}

	public String getSongName() {
		return songName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
