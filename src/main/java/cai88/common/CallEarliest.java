package cai88.common;

/** Runs on the main thread before a MyTask starts its background work. */
public interface CallEarliest<T> {
	void onCallEarliest() throws Exception;
}
