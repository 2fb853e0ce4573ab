/*
 * Describes one stack page by its fragment class and argument bundle. It writes itself to a Parcel
 * as a single Bundle that holds the arguments, the class and the retain flag.
 */
package cn.talrolor.stack.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

@SuppressWarnings("unchecked")
public final class PageInfo implements Parcelable
{

	final Class<?> pageClass;
	final Bundle args;
	private boolean retain = false;
	/**
	 * Not written by writeToParcel, so a PageInfo read back from a Parcel has a null state.
	 */
	Bundle state;

	public PageInfo(Class<?> pageClass, Bundle args)
	{
		this.pageClass = pageClass;
		this.args = args;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		final Bundle bundle = new Bundle();
		bundle.putBundle("args", args);
		bundle.putSerializable("clss", pageClass);
		bundle.putBoolean("retain", retain);
		dest.writeBundle(bundle);
	}

	public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>()
	{

		@Override
		public PageInfo[] newArray(int size)
		{
			return new PageInfo[size];
		}

		@Override
		public PageInfo createFromParcel(Parcel source)
		{
			return new PageInfo(source);
		}
	};

	public PageInfo(Parcel in)
	{
		// Reads the keys that writeToParcel wrote; if the bundle is missing, the class and the
		// arguments are left null.
		final Bundle bundle = in.readBundle();
		if (bundle != null)
		{
			args = bundle.getBundle("args");
			pageClass = (Class<? extends Object>) bundle.getSerializable("clss");
			retain = bundle.getBoolean("retain");
		}
		else
		{
			Log.e("PageInfo", "PageInfo: corrupted state");
			args = null;
			pageClass = null;
			retain = false;
		}
	}

}
