/*
 * Runs a worker thread that keeps one pooled connection and opens whichever container or item it
 * is handed. setContainer and setItem store the work and wake the thread through _lock. run opens
 * a pending container first, then a pending item, clearing each one and returning itself to the
 * pool as free. It then waits on _lock for new work while the pool status stays true.
 */
package com.sybase.ddlgen;

import com.sybase.ddlgen.container.DDLBaseContainer;
import com.sybase.ddlgen.item.DDLBaseItem;

public class DDLThread extends Thread {
	
	private ThreadPool _threadPoolRef;
	private ASConnection _con;
	private DDLBaseContainer _container;
	private DDLBaseItem _item;
	private Object _lock = new Object();
	
	public DDLThread(ThreadPool threadPool) {
		
		_threadPoolRef = threadPool;
        
        try 
        {
            _con = threadPool.getConnectionPool().getConnection();
		}
        catch(Exception e)
        {
        	// On failure _con stays null and the thread still runs.
        	new DDLBaseException("CONNECTION_FAILED_ERROR", e.getMessage(), 2);
        }
	}

    public void setContainer(DDLBaseContainer container) 
    {
        _container = container;
        // The notify happens after the assignment, so a waiting thread finds the new work when it
        // rechecks its wait condition.
        synchronized(_lock) {
        	_lock.notifyAll();
        }
    }
	
    public void setItem(DDLBaseItem item)
    {
        _item = item;
        synchronized(_lock) {
        	_lock.notifyAll();
        }
    }
    
	public void run() 
    {
		while (_threadPoolRef.getStatus()) 
        {
            if(_container != null) 
            {
                _container.open(_con);
                _container = null;
                _threadPoolRef.depositFreeThread(this);    
            }

        	// Pass the connection to the current Item class
            if(_item != null) 
            {	
        		try
        		{
        			_item.open(_con);
        		}
        		catch(DDLBaseException e)
        		{
        			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        		}
                _item = null;
                _threadPoolRef.depositFreeThread(this);
            }
            
            waitForContainerItem();
		}
	}

    private void waitForContainerItem() {
        synchronized(_lock) {
        	try {
        		// The condition is checked again after each wake-up, so the thread waits again
        		// while no work is set and the pool is still active.
        		while(_container ==null && _item ==null && _threadPoolRef.getStatus())
        			_lock.wait();
			} catch (Exception e) {
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			}
    	}
    }
    
    public ASConnection getConnection() 
    {
        return _con;
    }
    
}
