package sybase.scf.util;

import java.util.jar.Attributes;

/**
 * One section of a jar manifest: its name and its headers.
 */
public class SCManifestHeader {

	private String name;
	private Attributes attributes;

	/**
	 * a_name is null for the main section.
	 */
	SCManifestHeader(String a_name, Attributes a_attributes) {
		name = a_name;
		attributes = a_attributes;
	}

	/**
	 * Returns the value of the header, or null if the section has none. Header names match without
	 * regard to case; "Name" gives the section's name, which the main section lacks.
	 */
	public String findValue(String headerName) {
		if (headerName.equalsIgnoreCase("Name"))
			return name;
		// Attributes rejects a malformed header name with IllegalArgumentException; a null
		// headerName already throws NullPointerException above.
		return attributes.getValue(headerName);
	}
}
