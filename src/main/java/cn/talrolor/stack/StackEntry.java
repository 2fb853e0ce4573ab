/*
 * Pairs a value with an int of bit flags that start at 0 and are tested by mask: 1 for retain, 2
 * for the second flag, and 0x100 for the 256 flag.
 */
package cn.talrolor.stack;

public class StackEntry<T>
{
	private T value;
	private int flags;

	public static boolean isFlag256Set(int flags)
	{
		return (flags & 0x100) == 256;
	}

	public StackEntry(T value)
	{
		this.value = value;
	}

	public T getValue()
	{
		return value;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public boolean hasRetainFlag()
	{
		return (flags & 1) == 1;
	}

	public boolean hasSecondFlag()
	{
		return (flags & 2) == 2;
	}

	public boolean isFlag256Set()
	{
		return isFlag256Set(flags);
	}
}
