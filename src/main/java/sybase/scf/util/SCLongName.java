package sybase.scf.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class that defines a Sybase longname.  A localname
 * should not contain the "/" character.  A longname
 * should only be appended to when traversing the object
 * hierarchy.  Appending may move up the tree, and then back down again.
 */
public class SCLongName implements Cloneable{

	private Vector _vName = new Vector();

	//Static declarations
	private static final String SEP  = "/";
	private static final String SELF = ".";
	private static final String PARENT = "..";

	/**
	 * Constructs a longname from a path string.
	 */
	public SCLongName(String pn){
		append(pn);
	}

	/**
	 * Creates a new SCLongName that shares the name vector of an existing one.
	 */
	public SCLongName(SCLongName nm){
		// The vector is shared, not copied, so an append or pop on either object changes both.
		_vName = nm.getVname();
	}
	

	/**
	 * Append to an SCLongName object.
	 * This may move up or down the longName tree.
	 * @param pn: SCLongName string
	 */
	public void append(String pn){
		// "." tokens are skipped and ".." removes the last token. Empty tokens from repeated or
		// leading "/" disappear during tokenizing.
		Vector add = vectorizeName(pn);
		for (int i = 0; i < add.size(); i++){
			if (((String) add.elementAt(i)).equals(SELF))
				// Nothing
			;
			else
			if (((String) add.elementAt(i)).equals(PARENT))	
				popElement();
			else			
				_vName.addElement(add.elementAt(i));
		}
	}

	/**
	 * Destructively remove the last token from the object.
	 */
	public void popElement() {
		int lastElement = _vName.size()-1;
		// Popping at the root does nothing, so extra ".." tokens stop at the root. For example,
		// "/root/a" followed by "../../../one" gives "/one".
		if(lastElement >= 0)
			_vName.removeElementAt(lastElement);	
	}

	/**
	 * toString() method for string representation of object.
	 */
	public String toString(){
		// Every token gets a leading "/", so an empty name prints as "" instead of "/".
		StringBuffer buf = new StringBuffer("");
		for(int i = 0; i<_vName.size(); i++) {
			buf.append(SEP);
			buf.append((String) _vName.elementAt(i));
		}
		return new String(buf);
	}

	public Vector getVname(){return _vName;}
	
	/**
	 * Takes a longName and vectorizes each string token
	 * @param objName: longName to be vectorized
	 * @return Vector: binding between index and name e.g. [db_row, jdbc_driver, var_sql, feature_status]

	 */
	public static Vector vectorizeName(String objName){
		Vector result = new Vector();
		StringTokenizer tokenizer = new StringTokenizer(objName,SEP,false);
		while (tokenizer.hasMoreTokens()){
			String _token = tokenizer.nextToken();
			result.addElement(_token);
		}
		return result;
	}

	// debug purposes only
	public static void main(String[] args) {
		// The loop at the end never returns, so this method has to be stopped by hand.
		SCLongName n = new SCLongName("/root/a");	
		System.out.println(n.toString());
		n.append("../../../one/two/three");
		System.out.println(n.toString());
		n.append("../../underone");
		System.out.println(n.toString());
		n.append("stupid/.././../underone");
		System.out.println(n.toString());
		n.popElement();
		System.out.println(n.toString());
		SCLongName n2 = new SCLongName("root/dummy/../one/two");
		System.out.println(n2.toString());
		
		while(true);
	}
}
