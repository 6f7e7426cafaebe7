/*
 * Runs a Callable off the main thread through AsyncTask: pCallEarliest fires first, pCallable
 * produces the result, and pCallback receives it on the main thread. A failure in pCallEarliest or
 * pCallable is only logged, and a failed call delivers null. pCallback must be set before execute.
 */
package cai88.common;

import android.os.AsyncTask;
import android.util.Log;

public class MyTask<T> extends AsyncTask<Void, Void, T> {
	public Callback<T>           pCallback;
	public Callable<T>           pCallable;
	public String                tag;
	public CallEarliest<T> pCallEarliest;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			pCallEarliest.onCallEarliest();
		}catch (Exception ex){
			Log.e("loadingError", ex.toString());
		}
	}

	@Override
	protected T doInBackground(Void... params) {
		T result = null;
		try {
			result = pCallable.call();
		}
		catch (Exception exc) {
			Log.e("loadingError", exc.toString());
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(T result) {
		// Both branches hand the result to pCallback; tag only changes the log message.
		if (tag == null || tag.length() == 0) {
			pCallback.onCallback(result);
			Log.e("iws","onPostExecute -- tag为空，说明这个请求是没有用户标示的，可以直接返回");
		} else {
			pCallback.onCallback(result);
			Log.e("iws","onPostExecute -- tag和现在的用户标识一致，可以返回");
		}

	}
}
