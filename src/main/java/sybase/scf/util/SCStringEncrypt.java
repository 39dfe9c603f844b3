package sybase.scf.util;

import java.util.StringTokenizer;

/**	SCStringEncrypt	 -
  implements simple string encryption using an xor block cipher.
  The default key is used unless one is specified.
  */

public class SCStringEncrypt {
  // KEY_PLACEHOLDER
  static private char[] EncryptionKey = {0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 
    0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000};

  public static SCStringEncrypt StringEncryptor = new SCStringEncrypt();

  /** encryptionKey	a key to modify the result of the encryption
	  if the key is shorter than the string, the key is repeated
	  from its start.
	  */
  private char[] _encryptionKey = EncryptionKey;

  /** SCStringEncrypt
	  contruct a string encryptor, if no key is specified
	  the SC default key will be used.
	  */
  public SCStringEncrypt() {
    _encryptionKey = EncryptionKey; // Use the default key
  }

  /** SC string Encryptor
	  contruct a string encryptor, if no key is specified
	  the SC default key will be used.
	  */
  public SCStringEncrypt(char[] encryptionKey) {
    setEncryptionKey(encryptionKey);
  }

  /** setEncryptionKey
    defining the key to be used for encryop and decrypt
    if no key is specifed, the SC default one will be used.
    */
  public void setEncryptionKey(char[] encryptionKey) {
    if (encryptionKey != null)
    {
      _encryptionKey = encryptionKey;
    }
    else
    {
      _encryptionKey = EncryptionKey; // Use the default key
    }
  }

  public void encryptBlock(char[] plainBlock) {
    char prevChar = '\u0000';
    int keySize = _encryptionKey.length;
    for (int nChar=0; nChar<plainBlock.length; nChar++) {
      char curChar = plainBlock[nChar];
      curChar  ^= _encryptionKey[nChar % keySize];
      curChar  ^= prevChar;
      plainBlock[nChar] = curChar;
      prevChar = curChar;
    }
  }

  public void decryptBlock(char[] encryptedBlock) {
    char prevChar = '\u0000';
    int keySize = _encryptionKey.length;
    for (int nChar=0; nChar<encryptedBlock.length; nChar++){
      char curChar = encryptedBlock[nChar];
      curChar ^= prevChar;
      curChar  ^= _encryptionKey[nChar % keySize];
      prevChar = encryptedBlock[nChar];
      encryptedBlock[nChar] = curChar;
    }
  }
  /* encrypt
    encrypt the string using the key defined
    */
  public String encrypt(String plainText) {
    if (plainText == null)
       return null;
    char[] plainBlock = plainText.toCharArray();
    encryptBlock(plainBlock);
    return makeHexString(plainBlock);
  }

  /* decrypt
    decrypt the string using the key defined
    returns the input unchanged if it is not a list of hex values
    */
  public String decrypt(String encryptedText) {
    char[] block;
    if (encryptedText == null)
       return null;

    try
    {
      block = makeCharArray(encryptedText);
    }
    catch (NumberFormatException ex)
    {
      return encryptedText;
    }
      
    decryptBlock(block);
    return new String(block);
  }

  /** printArray
	  print the array in the form  0x4c4a 0x19ba ... for debugging use
	  */
  static public void printArray(char[] charArray) {
    for (int i=0;i<charArray.length;i++) {
      if (i != 0) System.out.print(" ");
      System.out.print("0x" + Integer.toHexString(charArray[i]));
    }
  }

  char[] makeCharArray(String encodedString) {
    StringTokenizer st = new StringTokenizer(encodedString);
    int numTokens = st.countTokens();
    char[] carray = new char[numTokens];
    for (int i=0;i<numTokens;i++)
    {
        String token = st.nextToken();
        Integer itoken = Integer.decode(token);
        carray[i] = (char) itoken.intValue();
    }
    return carray;
  }

  /** makeHexString
	  convert the array to a space delimited string of hex values such as 0x4c4a
	  */
  public static String makeHexString(char[] charArray) {
    StringBuffer result = new StringBuffer(7 * charArray.length);
    
    for (int i=0; i < charArray.length; i++) {
      if (i != 0) result.append(" ");
      result.append("0x" + Integer.toHexString(charArray[i]));
    }
    return result.toString();
  }

}// END -- SCStringEncrypt
