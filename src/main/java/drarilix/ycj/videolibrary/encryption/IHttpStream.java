/*
 * Content source that reports range support and open state and writes requested content to an
 * output stream.
 */
package drarilix.ycj.videolibrary.encryption;

import java.io.IOException;
import java.io.OutputStream;

public interface IHttpStream {
	boolean acceptRange();

	boolean writeStream(OutputStream os, String range, int fileIndex, int fileName) throws IOException;

	boolean isOpen();
}
