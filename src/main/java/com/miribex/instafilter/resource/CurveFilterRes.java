/*
 * Resource entry for a curve filter. It holds a curve file path, a repeat count, an optional file
 * list and a gray flag, which CurveManager fills in, plus a separate display name.
 */
package com.miribex.instafilter.resource;

import com.miribex.lib.resource.WBRes;

public class CurveFilterRes extends WBRes {
	
	
	public int crvTimes;
	public String[] lenFiles;
	public Boolean gray = false;
	

	@Override
	public String getType() {
		return "CurveFilterRes";
	}
	
	public String getAcvFile() {
		return acvFile;
	}
	public void setAcvFile(String acvFilename) {
		this.acvFile = acvFilename;
	}
	
	private String acvFile;

	private String displayName;
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	
	
}
