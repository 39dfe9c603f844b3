package sybase.scf.jviewer;

import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class installs the Sybase Metal look and feel. It subclasses
 * MetalLookAndFeel and registers SybaseBasicTableUI as the UI class
 * for tables.
 * 
 */
public class SybaseMetalLAF extends MetalLookAndFeel
{
	public static final String METAL_LAF_ID = "Metal";

	public String getName()
	{
		return "SybaseMetal";
	}

	public String getDescription()
	{
		return "The Sybase Metal Look and Feel";
	}

	public String getID()
	{
		// The ID stays "Metal" while getName differs, so lookups by ID see this as Metal, but
		// setLookAndFeel matches only "SybaseMetal".
		return "Metal";
	}

	public boolean isNativeLookAndFeel()
	{
		return false;
	}

	public boolean isSupportedLookAndFeel()
	{
		return super.isSupportedLookAndFeel();
	}

	protected void initClassDefaults( UIDefaults table )
	{
		super.initClassDefaults( table );
		
		// Package of the Sybase UI classes:
		String sybasePackageName = "sybase.scf.jviewer.";

		// KeyValue pairs are:
		// UIKey, Java Class Name

		Object[] uiDefaults = {
			"TableUI", sybasePackageName + "SybaseBasicTableUI"
		};
		
		// Applied after the Metal defaults, so this TableUI entry replaces Metal's.
		table.putDefaults( uiDefaults );
	}
}
