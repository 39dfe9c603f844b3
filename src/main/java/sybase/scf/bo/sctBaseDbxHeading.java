/*
 * Holds one column heading: a numeric id, a width, a flags value and the heading text, each read
 * and replaced through plain getters and setters without checks.
 */
package sybase.scf.bo;

public class sctBaseDbxHeading {

	private int _id;
	private int _width;
	private int _flags;
	private String _headingText;
	
	/**
	 * Only the id, width and flags start at zero here; the heading text stays null until
	 * setHeadingText is called.
	 */
	public sctBaseDbxHeading() {
		_id = 0;
		_width = 0;
		_flags = 0;
	}
	
	public sctBaseDbxHeading(	int id,	int width, int flags, String text) {
		_id = id;
		_width = width;
		_flags = flags;
		_headingText = text;
	}

	public int getId() {
		return _id;
	}

	public void setId(int id) {
		_id = id;
	}

	public int getWidth() {
		return _width;
	}

	public void setWidth(int width) {
		_width = width;
	}

	public int getFlags() {
		return _flags;
	}

	public void setFlags(int flags) {
		_flags = flags;
	}

	public String getHeadingText() {
		return _headingText;
	}

	public void setHeadingText(String text) {
		_headingText = text;
	}

}
