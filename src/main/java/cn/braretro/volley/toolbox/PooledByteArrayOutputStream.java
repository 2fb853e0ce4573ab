package cn.braretro.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ByteArrayOutputStream that takes its buffers from a {@link ByteArrayPool}
 * and hands them back to the pool when they are replaced or released.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int capacity) {
        this.pool = pool;
        // The buffer is never smaller than 256 bytes.
        this.buf = this.pool.getBuf(Math.max(capacity, 256));
    }

    private void ensureCapacity(int writeLength) {
        if (count + writeLength > buf.length) {
            // Asks for twice the needed size. For example, count 300 plus a 100-byte write
            // requests 800. The old buffer goes back to the pool only after its bytes are copied.
            byte[] newBuf = pool.getBuf((count + writeLength) * 2);
            // arraycopy(Object src, int srcPos, Object dest, int destPos, int length)
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.returnBuf(buf);
            buf = newBuf;
        }
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // After close, buf is null, so the stream must not be written again.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
