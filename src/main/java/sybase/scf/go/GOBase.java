/*
 * Abstract holder of a wrapped object that subclasses read and write through get and set.
 */
package sybase.scf.go;

public abstract class GOBase implements IDataExchange
{
    protected Object component;

    GOBase(Object c)            { component = c; }
    public abstract void set(Object o);
    public abstract Object get();
}
