// Stand-in for the B4A runtime: reads a stream on a thread and raises <name>_newdata(bytes) on the
// main thread; writes go straight to the other stream.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;
	private Thread reader;

	public void Initialize(final BA ba, InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
		final String event = eventName.toLowerCase(BA.cul) + "_newdata";
		reader = new Thread(() -> {
			byte[] buffer = new byte[1024];
			try {
				for (int n; (n = in.read(buffer)) > 0;)
					ba.raiseEvent(this, event, (Object) Arrays.copyOf(buffer, n));
			} catch (IOException e) {
				// the stream was closed
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public boolean IsInitialized() {
		return out != null;
	}

	public void Write(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	public void Close() throws IOException {
		in.close();
		out.close();
		out = null;
		reader.interrupt();
	}
}
