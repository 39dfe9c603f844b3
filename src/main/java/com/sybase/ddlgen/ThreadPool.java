/*
 * Hands out DDLThread workers, up to DDLGlobalParameters.getMaxConnections() of them, and keeps
 * idle ones in _freeThreads. getFreeThread takes the first idle thread; it creates and starts a
 * new one only when none is idle and the cap is not reached, and returns null otherwise.
 * depositFreeThread puts a worker back, and both methods are synchronized on the pool. clean
 * clears and drops the list, after which getFreeThread returns null.
 */
package com.sybase.ddlgen;

import java.util.Vector;

//
//  ThreadPool class
//
public class ThreadPool	{
	
	//
	//	Instance Variables
	//
	private ConnectionPool							_connectionPoolRef;
	private boolean								_status = true;
	private Vector								_freeThreads;
	private boolean								_freeAvailableThread = false;
	/**
	 * Counts every thread ever created and is never lowered, so the cap limits creations over the
	 * pool's whole life, not threads alive at once.
	 */
	private int									_threadsCreated;

	//
	//	Public Methods
	//

	//
	//	Constructor.
	//
	public ThreadPool(ConnectionPool cpRef) {
		_connectionPoolRef = cpRef;
		_freeThreads = new Vector();
	}
	
	public synchronized DDLThread getFreeThread() {
		DDLThread 	freeThread = null;
		try	{
			if(_freeThreads.size() == 0) {
				if(_threadsCreated >= DDLGlobalParameters.getMaxConnections()) {
					//
					// No free thread and the pool is full
					//
					return null;
				}
				createNewDDLThread();
			}
			freeThread = (DDLThread)_freeThreads.firstElement();
			_freeThreads.removeElementAt(0);
		}
		catch(Exception	e) {
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
		}
		return freeThread;
	}
	
	public synchronized void depositFreeThread(DDLThread thread) {
		if(_freeThreads != null) {
			_freeThreads.addElement(thread);	
			_freeAvailableThread = true;
		}
		else
		{
			new DDLBaseException("INTERNAL_ERROR",
                                 "INTERNAL_ERROR",
                                 1);
		}
	}
	
    private void createNewDDLThread() {
        DDLThread sFwdEngineThread = new DDLThread(this);
        sFwdEngineThread.start();
        _freeThreads.addElement(sFwdEngineThread);
        _threadsCreated++;
    }

	//
	//	Access routines
	//
	
	public ConnectionPool getConnectionPool() {
		return _connectionPoolRef;
	}
	
	public boolean getStatus() {
		return _status;
	}
	
	public void setStatusComplete() {
		_status = false;
	}

	//
	//	Cleanup routine
	//
	public void clean()	{
		_status = false;
		try	{
			for(int i = 0; i < _freeThreads.size(); i++) {
				_freeThreads.setElementAt(null, i);
			}
		}
		catch(ArrayIndexOutOfBoundsException e)	{
			new DDLBaseException("INTERNAL_ERROR",
                                 e.getMessage(),
                                 1);
		}
		if(_freeThreads != null) {
			_freeThreads.removeAllElements();
			_freeThreads = null;
		}
	}
}
