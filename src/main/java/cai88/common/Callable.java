package cai88.common;

/** The background work of a MyTask. */
public interface Callable<T> {
	T call() throws Exception;
}
