package sybase.scf.jviewer;

import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCToolkit;

public class HelpAboutBOPage extends BOPageBase
		implements ActionListener, SCResourceConstants
{
	private JLabel _jlabel_icon;
	private JLabel _jlabel_version;
	private JButton _jbutton_ok;
	
	public HelpAboutBOPage(BOTabDialogBase d, int helpAboutType)
	{
		super(d);

		try
		{
			SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.jviewer", (String) null);
			Object _layout = bundleMgr.loadClass("dlg.HelpAboutGO");
			
			_jlabel_icon = (JLabel) getField(_layout, "jlabel_icon");
			_jlabel_version = (JLabel) getField(_layout, "jlabel_version");

			// JHELP_HELP_ABOUT gives the help title with no version; every other helpType gives
			// the viewer name followed by its version string.
			_jlabel_version.setText(getProductName(helpAboutType));

			_jbutton_ok = (JButton) getField(_layout, "jbutton_ok");

			JTextArea	jtexta_copyright = (JTextArea) getField(_layout, "jtexta_copyright");
			jtexta_copyright.setDisabledTextColor(SystemColor.windowText);

			_jbutton_ok.addActionListener(this);

			String sybaseLogoImageName = null;
			sybaseLogoImageName = 
				ScjViewer.bundleMgr.getString("GIF_SYBLOGO");

			URL url = null;
			url = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE,
								sybaseLogoImageName);
			Image imageLogo = SCToolkit.getImage(url);

			_jlabel_icon.setIcon(new ImageIcon(imageLogo));

			// The loaded layout must be a GOJPage; otherwise the ClassCastException is caught
			// below and no layout is set.
			setGOJPage((GOJPage) _layout);
		}
		catch(Exception error)
		{
			// The constructor still returns normally, so fields such as _jbutton_ok may stay null
			// and actionPerformed's comparison is then simply false.
			LogFile.print(error.toString());
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == _jbutton_ok)
		{
	       	parentDialog.getGO().setVisible(false);
		}
	}

	private String getProductName(int helpType)
	{
		String name;
		String ver;

		if (helpType == HelpAboutBO.JHELP_HELP_ABOUT)
		{
			name = ScjViewer.bundleMgr.getString("STR_SYBASE_CENTRAL_HELP");
			ver = "";
		}
		else
		{
			name = ScjViewer.bundleMgr.getString("STR_SYBASE_CENTRAL");
			ver = ScjVersion.getVersionString();
		}

		// String.valueOf turns a null name into "null"; in the help case ver is empty, so the
		// result ends in one trailing space.
		String returnValue = new StringBuffer(String.valueOf(name)).append(" ").append(ver).toString();

		return returnValue;
	}
}
