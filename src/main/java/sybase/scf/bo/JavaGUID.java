/*
 * Holds a GUID as one 32-bit int, two 16-bit shorts and eight bytes, and prints it as lowercase
 * hex. Values arrive as ints and are narrowed by casts in the constructor or setJavaGUID. equals
 * compares every field. dump walks the fields through printInt, printShort and printByte, which
 * each emit one hex digit per four bits through printChar.
 */
package sybase.scf.bo;

/**
 *	JavaGUID
 *
 *	JavaGUID is a functional implementation of a GUID (guid) type.
 */

public class JavaGUID
{
	public int	Data1;
	public short Data2;
	public short Data3;
	public byte	Data4[] = new byte[8];

	// test it for correctness

	public static void main(String[] args)
	{
		JavaGUID guid = new JavaGUID(0x6c772660, 0x7b5c, 0x11d0, 0x8d, 0x13, 0x00, 0x20, 0xaf, 0xea, 0x8d, 0x3a);
		JavaGUID guid2 = new JavaGUID(0x091f55e0, 0x7b90, 0x113f, 0x8d, 0x34, 0x12, 0x26, 0xaf, 0xea, 0x93, 0x3b);

		guid.dump();
		guid2.dump();

		while (true) ;
	}

	// constructors

	public JavaGUID() {}

	/**
	 * The casts keep only the low 16 bits of d2 and d3 and the low 8 bits of each Data4 value, so
	 * 0xaf is stored as byte -81 but still prints as af.
	 */
	public JavaGUID(int d1, int d2, int d3, int d4s1, int d4s2, int d4s3, int d4s4, int d4s5, int d4s6, int d4s7, int d4s8)
	{ 
		// now convert int to short
		this.Data1 = d1;  this.Data2 = (short) d2; this.Data3 = (short) d3;

		this.Data4[0] = (byte) d4s1; this.Data4[1] = (byte) d4s2; this.Data4[2] = (byte) d4s3; this.Data4[3] = (byte) d4s4;
		this.Data4[4] = (byte) d4s5; this.Data4[5] = (byte) d4s6; this.Data4[6] = (byte) d4s7; this.Data4[7] = (byte) d4s8;
	}

	// assignement

	public void setJavaGUID(int d1, int d2, int d3, int d4s1, int d4s2, int d4s3, int d4s4, int d4s5, int d4s6, int d4s7, int d4s8)
	{ 
		this.Data1 = d1;  this.Data2 = (short) d2; this.Data3 = (short) d3;

		this.Data4[0] = (byte) d4s1; this.Data4[1] = (byte) d4s2; this.Data4[2] = (byte) d4s3; this.Data4[3] = (byte) d4s4;
		this.Data4[4] = (byte) d4s5; this.Data4[5] = (byte) d4s6; this.Data4[6] = (byte) d4s7; this.Data4[7] = (byte) d4s8;
	}

	/**
	 * Copies element by element into this object's own Data4 array, so the two objects do not
	 * share one array afterwards.
	 */
	public void setJavaGUID(JavaGUID guid)
	{
		this.Data1 = guid.Data1;  this.Data2 = guid.Data2; this.Data3 = guid.Data3;

		for (int i=0; i < 8; i++)
			this.Data4[i] = guid.Data4[i];
	}

	// comparison of two JavaGUIDs 

	public boolean equals(Object obj)
	{
		// A null or non-JavaGUID argument fails this test and returns false.
		if (obj instanceof JavaGUID)
		{
			JavaGUID guid2 = (JavaGUID) obj;

			if ((this.Data1 == guid2.Data1) && (this.Data2 == guid2.Data2) && (this.Data3 == guid2.Data3) && 
				(this.Data4[0] == guid2.Data4[0]) && (this.Data4[1] == guid2.Data4[1]) &&
				(this.Data4[2] == guid2.Data4[2]) && (this.Data4[3] == guid2.Data4[3]) &&
				(this.Data4[4] == guid2.Data4[4]) && (this.Data4[5] == guid2.Data4[5]) &&
				(this.Data4[6] == guid2.Data4[6]) && (this.Data4[7] == guid2.Data4[7]))
				return true;
		}

		return false;
	}

	public void dump()
	{
		System.out.print("JavaGUID = {");
		this.printInt(this.Data1);
		System.out.print(" ");
		this.printShort(this.Data2);
		System.out.print(" ");
		this.printShort(this.Data3);

		for (int i=0; i < 8; i++)
		{
			System.out.print(" ");
			this.printByte(this.Data4[i]);
		}

		System.out.print("}\n");
		System.out.flush();
	}

	// print an integer in hex, four bits at a time starting from the high bits

	public void printInt(int d)
	{
		System.out.print("0x");

		for (int i=7; i >= 0; i--)
		{
			// Shifts the wanted nibble to the bottom and masks it. For d = 0x6c772660 and i = 7,
			// this gives 0x6, which prints as '6'.
			byte sd = (byte) ((d >>> (i * 4)) & 0x0f);
			printChar(sd);
		}
	}

	public void printShort(short d) 
	{
		System.out.print("0x");

		for (short i=3; i >= 0; i--)
		{
			// The short is sign-extended to int before the shift, but only the four low nibbles
			// are read, so 0x7b5c prints as 7b5c.
			byte sd = (byte) ((d >>> (i * 4)) & 0x0f);
			printChar(sd);
		}
	}

	public void printByte(byte d) 
	{
		System.out.print("0x");

		for (short i=1; i >= 0; i--)
		{
			// Only the two low nibbles of the sign-extended value 0xffffffaf are read, so it
			// prints as af.
			byte sd = (byte) ((d >>> (i * 4)) & 0x0f);
			printChar(sd);
		}
	}

	void printChar(byte sd)
	{
		char cd;

		// Values 10 through 15 map to 'a' through 'f', since 10 + 'a' - 10 gives 'a'.
		if (sd < 10)
			cd = (char) (sd + '0');
		else // sd >= (short) 10
			cd = (char) (sd + (short) 'a' - 10);

		System.out.print(cd);
	}
}
