package sybase.scf.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs a child process and, on a separate thread, copies its stdout and stderr to the configured
 * streams and the configured input to its stdin, until the process exits.
 */
public class ExecCommand implements Runnable
{
  private Process         _proc    = null;
  private String          _cmdarray[];
  private String          _envp[];
  private Integer         _exit_code = null; 
  InputStream             _iStdOut;
  InputStream             _iErrOut;
  OutputStream            _oStdIn;
  OutputStream            _myStdOut = System.out;
  OutputStream            _myErrOut = System.err;
  InputStream             _myStdIn = null;

  /**
  * Starts the command and a thread that pumps its streams.
  * Only one command may be executed per instance.
  */
  public synchronized void exec(String argv[], String envp[]) throws IOException
  {
     // A second call on the same instance fails here, since _proc stays set after the first start.
     if (_proc != null )            
         throw new IOException("commnad already in execution");

     _cmdarray = argv;
     _envp = envp;

     try
     { 
       // An IOException here is printed below and passed on, so a failed start is not taken for a
       // running command.
       _proc = Runtime.getRuntime().exec(argv, envp);
       if(_proc != null)
       {
         _iStdOut = _proc.getInputStream();
         _iErrOut = _proc.getErrorStream();
         _oStdIn = _proc.getOutputStream();
       }
       else 
       {
          throw new IOException("ExecCommand got a null for Procces");
       }
     }
     catch(IOException ex) {
         System.out.println("ExecCommand.exec(" + _cmdarray + ") failed with IOexception = " + ex);
         throw ex;
     } catch (Exception ex) {
         System.out.println("ExecCommand.exec(" + _cmdarray + ") failed with Exception = " + ex);
     }
     // The pump thread starts only once a process exists; setters called after this point race
     // with the running pump.
     if (_proc != null)
     {
        Thread ec = new Thread (this);
        ec.start();
     }
     else
     {
       System.out.println("Process was null for:" + _cmdarray);
     }
  }

  /**
  * default i/o's are those of parent process.
  */
  public void setStdOut(OutputStream os)
  {
    _myStdOut = os;
  }

  public void setErrOut( OutputStream os)
  {
    _myErrOut = os;
  }

  public void  setStdIn( InputStream is )
  {
    _myStdIn = is;  
  }

  /**
   * exitValue throws IllegalThreadStateException while the process is alive, so reaching the catch
   * means it is still running.
   */
  public boolean isRunning()
  {
      boolean result = false;

      if (_proc == null)
        return result;

      try {
        _proc.exitValue();
      }
      catch( IllegalThreadStateException ie ) { 
         result = true;
      }
      return result;
  }

  /**
   * Throws NullPointerException if exec never produced a process.
   */
  public int waitFor() throws InterruptedException
  {
     return _proc.waitFor();
  }

  /**
  * Throws IllegalThreadStateException if _proc is still running.
  */
  public int exitValue() throws IllegalThreadStateException 
  {
     return _proc.exitValue();
  }

  public void destroy()
  {
     if (_proc != null) 
       _proc.destroy();
  }

  public void run()
  {
      int bufSize = 0;
      // The loop stops as soon as isRunning turns false; output still buffered then is copied after
      // it.
      while( isRunning() )
      {
        try {
          // dump the process's STDOUT and ERROUT to our configured outputs
          if(_iStdOut!=null)
          {
            // available() keeps read from blocking, so one silent stream cannot stall the others;
            // the loop polls without sleeping.
            bufSize = _iStdOut.available();
            if (bufSize > 0)
            {
              byte[] bufo = new byte[bufSize];

              if ( _iStdOut.read(bufo) > 0)
                _myStdOut.write(bufo);
            }
          }
          if( _iErrOut != null )
          {
            bufSize = _iErrOut.available();
            if (bufSize > 0)
            {
               byte[] bufe = new byte[bufSize];
               if ( _iErrOut.read(bufe) > 0 )
                 _myErrOut.write(bufe);
            }
          }

          // stuff our configured input into the process's StdIn
          if( _myStdIn != null )
          {
            bufSize = _myStdIn.available();
            if (bufSize > 0)
            {
              byte[] bufe = new byte[bufSize];
              if ( _myStdIn.read(bufe) > 0 )
              {
                _oStdIn.write(bufe);
                _oStdIn.flush();
              }
            }
          }          
        }
        catch ( IOException iex ) {
          // Any stream error ends the process, which in turn ends the loop.
          _proc.destroy();
        }
      } // end-of-while
      // Errors are ignored so the thread ends quietly.
      try {
        _myStdOut.write(_iStdOut.readNBytes(_iStdOut.available()));
        _myErrOut.write(_iErrOut.readNBytes(_iErrOut.available()));
        _myStdOut.flush();
        _myErrOut.flush();
      }
      catch(Exception e) {}
      ;
  }

//
// ONLY FOR TESTING
//
  public static void main(String argv[])
  {
    ExecCommand me = new ExecCommand();
    int v = 0;

    try {  // prevent java.io.IOException
      String envp[] = { "HOSTNAME=testhost.example", "FOO=BAR"};
      String args[] = { "C:\\Cafe\\Java\\Bin\\java -classpath", 
                        ".;D:\\sysmgt\\classes;D:\\java\\jdk1.1.5\\lib\\classes.zip",  
                         "sybase.scp.cfg.DoesOut"};
      me.setStdIn(System.in);
      // Passing null for the environment lets the child inherit this process's environment; envp
      // above is unused.
      me.exec(args,  null);
    }
    catch ( IOException ioe ) {
       System.out.println("ExecCommand constructor failed");
    }

    // prevent IllegalThreadStateException
    try {
       v = me.exitValue();
    }
    catch(IllegalThreadStateException e){
       System.out.println("Passed exitValue exception test");
    }

       try { 
         v = me.waitFor();
       }
       catch(Exception e)
       {
         System.out.println(" Exec crashed ");
       }
    
    System.out.println("exit value = " + me.exitValue());

    System.out.println("Enter ^C to stop");
    while(true) ; 
  }
}
