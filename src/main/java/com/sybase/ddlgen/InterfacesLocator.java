/*
 * Holds either a file name or a URL and returns a file name from it: the string itself, or the
 * URL's file part; anything else gives null.
 */
package com.sybase.ddlgen;

import java.net.URL;

class InterfacesLocator 
{ 
Object _interfacesLocator;

    InterfacesLocator(String fileName)  {  _interfacesLocator = fileName; }

    InterfacesLocator( URL url)  {  _interfacesLocator = url; }

    String getFileName()
    {
      if (_interfacesLocator instanceof URL)
      {
         return ((URL)_interfacesLocator).getFile();
      }
      else if ( _interfacesLocator instanceof String )
      {
         return (String) _interfacesLocator;
      }
      return null;
    }
}
