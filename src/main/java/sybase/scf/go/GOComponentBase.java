package sybase.scf.go;

import java.awt.Component;
import java.awt.TextComponent;

// Reads and writes the text of a wrapped AWT text component
public class  GOComponentBase  {
  
    private Component component;
    
    /**
     * The component must be a TextComponent; set and get cast it and fail on any other type.
     */
    GOComponentBase(Component c) 
        {
            component = c;
        }

    public void set(String s)
    {
        ((TextComponent) component).setText(s);
            
    }

    public String get()
    {
        return ((TextComponent) component).getText();
    }

   
}
