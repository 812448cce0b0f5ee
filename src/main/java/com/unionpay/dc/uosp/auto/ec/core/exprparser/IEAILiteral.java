package com.unionpay.dc.uosp.auto.ec.core.exprparser;

/**
 * Literal constant like.
 * <pre>
 * 12  0x1F  017  12L
 * 1.5  1.5f  1e3
 * 'a'  "abc\n"
 * true  false  null  void
 * </pre>
 */
public class IEAILiteral extends SimpleNode
{
	/**
	 * Integer, Long, Float, Double, Character, String, Boolean, IEAIVoid.VOID, or null.
	 */
	public Object value;

	public IEAILiteral(int id)
	{
		super(id);
	}

	public IEAILiteral(IEAIExprParser p, int id)
	{
		super(p, id);
	}

	/**
	 * Accept the visitor.
	 */
	@Override
	public Object jjtAccept(IEAIExprParserVisitor visitor, Object data)
	{
		return visitor.visit(this, data);
	}

	/**
	 * Set an integer literal: decimal, hex (0x) or octal (leading 0); Long with l/L. A decimal
	 * beyond the int range gives a Long.
	 */
	public void integerSetup(String image) throws ParseException
	{
		String s = image;
		char last = s.charAt(s.length() - 1);
		boolean isLong = last == 'l' || last == 'L';
		if (isLong)
		{
			s = s.substring(0, s.length() - 1);
		}
		int radix = 10;
		if (s.startsWith("0x") || s.startsWith("0X"))
		{
			radix = 16;
			s = s.substring(2);
		}
		else if (s.length() > 1 && s.charAt(0) == '0')
		{
			radix = 8;
			s = s.substring(1);
		}
		try
		{
			if (isLong)
			{
				// hex and octal digits are the bits of the long, like Java (0xFFFFFFFFFFFFFFFFL is -1L)
				value = Long.valueOf(radix == 10 ? Long.parseLong(s) : Long.parseUnsignedLong(s, radix));
			}
			else if (radix == 10)
			{
				long v = Long.parseLong(s);
				value = v <= Integer.MAX_VALUE ? (Object) Integer.valueOf((int) v) : (Object) Long.valueOf(v);
			}
			else
			{
				long v = Long.parseLong(s, radix);
				if (v > 0xFFFFFFFFL)
				{
					throw new NumberFormatException();
				}
				value = Integer.valueOf((int) v);
			}
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("Integer literal out of range: " + image);
		}
	}

	/**
	 * Set a floating point literal: Float with f/F, else Double.
	 */
	public void floatSetup(String image)
	{
		char last = image.charAt(image.length() - 1);
		if (last == 'f' || last == 'F')
		{
			value = Float.valueOf(image);
		}
		else
		{
			value = Double.valueOf(image);
		}
	}

	/**
	 * Set a character literal: 'c' with its quotes.
	 */
	public void charSetup(String image)
	{
		value = Character.valueOf(unescape(image.substring(1, image.length() - 1)).charAt(0));
	}

	/**
	 * Set a string literal: "text" with its quotes.
	 */
	public void stringSetup(String image)
	{
		value = unescape(image.substring(1, image.length() - 1));
	}

	/**
	 * Replace the escapes \n \t \b \r \f \\ \' \" and octal \0 .. \377.
	 */
	private static String unescape(String s)
	{
		if (s.indexOf('\\') < 0)
		{
			return s;
		}
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c != '\\')
			{
				buf.append(c);
				continue;
			}
			c = s.charAt(++i);
			switch (c)
			{
				case 'n':
					buf.append('\n');
					break;
				case 't':
					buf.append('\t');
					break;
				case 'b':
					buf.append('\b');
					break;
				case 'r':
					buf.append('\r');
					break;
				case 'f':
					buf.append('\f');
					break;
				default:
					if (c >= '0' && c <= '7')
					{
						// up to three digits, at most \377
						int max = c <= '3' ? 3 : 2;
						int end = i;
						while (end < s.length() && end - i < max && s.charAt(end) >= '0' && s.charAt(end) <= '7')
						{
							end++;
						}
						buf.append((char) Integer.parseInt(s.substring(i, end), 8));
						i = end - 1;
					}
					else
					{
						buf.append(c); // \\ \' \"
					}
			}
		}
		return buf.toString();
	}

	@Override
	public String toString()
	{
		return super.toString() + ":" + (value == null ? "null" : value.getClass().getName() + " " + value);
	}
}
