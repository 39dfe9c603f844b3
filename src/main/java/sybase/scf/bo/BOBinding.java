/*
 * Copies one value between an IDataExchange widget and an SOAttrBase: doGOSOddx moves the widget
 * value into the attribute, and doSOGOddx moves it back.
 */
package sybase.scf.bo;

import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

public class BOBinding
{
	private SOAttrBase soAttribute;
	private IDataExchange goBase;


	public BOBinding(SOAttrBase so, IDataExchange go)
	{
		soAttribute = so;
		goBase = go;
	}


	public void doGOSOddx()
	{
		soAttribute.set(goBase.get());
	}


	public void doSOGOddx()
	{
		goBase.set(soAttribute.get());
	}
}
