package cai88.common;

/** Receives the result of a MyTask on the main thread. */
public interface Callback<T> {
	void onCallback(T result);
}
