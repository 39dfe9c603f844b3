/*
 * Describes an external program to run: a command line, an optional environment, a name and an
 * icon. execute starts it with Runtime.exec. When the wait flag is set, it drains the program's
 * output and error streams on daemon threads and blocks until the program exits; otherwise it
 * returns once the process has started. Failures are written to LogFile rather than thrown.
 */
package sybase.scf.bo;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import sybase.scf.util.LogFile;

public class BOCommand
{
    private String _command;
    private String[] _envp;
    private String _name;
    private Image _icon;
    private boolean _waitFlag;


    public BOCommand()
	{
	    }

    public BOCommand(String command)
	{
		_command = command;
	    }

    public BOCommand(String command, String[] envp)
	{
		_command = command;
		_envp = envp;
	    }

    public BOCommand(String command, String[] envp, String name, Image icon, boolean waitFlag)
	{
		_command = command;
		_envp = envp;
		_name = name;
		_icon = icon;
		_waitFlag = waitFlag;
	    }

    public String getCommand()
	{
	    return _command;
	    }


    public void setCommand(String command)
	{
	    _command = command;
	    }

    public String[] getEnvp()
	{
	    return _envp;
	    }

    public void setEnvp(String[] envp)
	{
	    _envp = envp;
	    }

    public String getName()
	{
	    return _name;
	    }

    public void setName(String name)
	{
	    _name = name;
	    }

    public Image getIcon()
	{
	    return _icon;
	    }

    public void setIcon(Image icon)
	{
	    _icon = icon;
	    }

    public boolean getWaitFlag()
	{
	    return _waitFlag;
	    }

    public void setWaitFlag(boolean waitFlag)
	{
	    _waitFlag = waitFlag;
	    }

    public void execute()
	{
		if (_command == null)
	  		return;
		try
		{
    		// Runtime.exec splits the string on whitespace, so an argument that contains spaces
    		// cannot be passed as one. A null _envp lets the child inherit this process's
    		// environment.
    		Process process = Runtime.getRuntime().exec(_command, _envp);
			if (_waitFlag)
			{
				// Both streams are read before waitFor, so a child that fills its output pipe
				// cannot stall and keep waitFor from returning.
				drain(process.getInputStream());
				drain(process.getErrorStream());
				process.waitFor();
			}
		} catch (Exception ex)
		{
            LogFile.println("BOCommand.execute(" + _command + ") failed with exception = " + ex);
		}
	}

    public void execute(String command, String[] envp)
    {
        // Overwrites the stored command and environment, so later calls to execute() run this
        // command again.
        _command = command;
        _envp = envp;
        execute();
    }

    private static void drain(final InputStream in)
    {
        Thread t = new Thread()
        {
            public void run()
            {
                byte[] buf = new byte[4096];
                try
                {
                    while (in.read(buf) != -1)
                        ;
                } catch (IOException ex)
                {
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

  public static void main(String[] args)
  {
       BOCommand notepad = new BOCommand("notepad.exe c:\\autoexec.bat");	
       notepad.setWaitFlag(true);
       notepad.execute();
  }
}
