/*
 * Stand-in for the Windows process memory that COM and SWT's win32 layer work on: a simulated
 * address space of blocks at addresses below 2^31 (several values of the project pass through
 * an int), little-endian, as on Windows.
 */
package win32.com.standin;

import java.util.Map;
import java.util.TreeMap;

public final class Memory {
	private static final long FIRST = 0x10000L, LIMIT = 0x7FFF0000L;
	private static final TreeMap<Long, byte[]> BLOCKS = new TreeMap<>();
	private static long next = FIRST;

	private Memory() {
	}

	/** Allocates a zeroed block; the address is never 0 and stays below 2^31. */
	public static synchronized long alloc(int size) {
		int length = Math.max(size, 1);
		long span = ((length + 15) & ~15L) + 16;
		for (int pass = 0; pass < 2; pass++) {
			for (long address = next; address + span < LIMIT;) {
				Map.Entry<Long, byte[]> above = BLOCKS.ceilingEntry(address);
				if (above == null || above.getKey() >= address + span) {
					BLOCKS.put(address, new byte[length]);
					next = address + span;
					return address;
				}
				address = above.getKey() + ((above.getValue().length + 15) & ~15L) + 16;
			}
			next = FIRST;
		}
		throw new OutOfMemoryError("simulated address space is full");
	}

	public static synchronized void free(long address) {
		BLOCKS.remove(address);
	}

	private static byte[] block(long address, int length, long[] offset) {
		Map.Entry<Long, byte[]> entry = BLOCKS.floorEntry(address);
		// An access that leaves its allocated block throws here; real process memory makes no such
		// check.
		if (entry == null || address - entry.getKey() + length > entry.getValue().length) {
			throw new IllegalArgumentException("invalid memory access at 0x" + Long.toHexString(address));
		}
		offset[0] = address - entry.getKey();
		return entry.getValue();
	}

	public static synchronized void write(long address, byte[] source, int length) {
		long[] offset = new long[1];
		System.arraycopy(source, 0, block(address, length, offset), (int) offset[0], length);
	}

	public static synchronized byte[] read(long address, int length) {
		long[] offset = new long[1];
		byte[] result = new byte[length];
		System.arraycopy(block(address, length, offset), (int) offset[0], result, 0, length);
		return result;
	}

	/** Writes the low {@code size} bytes of each value, little-endian, at most {@code length} bytes. */
	public static void writeValues(long address, long[] values, int size, int length) {
		int count = Math.min(length, values.length * size);
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++) {
			bytes[i] = (byte) (values[i / size] >>> (8 * (i % size)));
		}
		write(address, bytes, count);
	}

	/** Reads little-endian values of {@code size} bytes, sign-extended, at most {@code length} bytes. */
	public static long[] readValues(long address, int count, int size, int length) {
		int bytes = Math.min(length, count * size);
		byte[] data = read(address, bytes);
		long[] values = new long[count];
		for (int i = 0; i < count; i++) {
			long value = 0;
			for (int b = size - 1; b >= 0; b--) {
				int index = i * size + b;
				value = (value << 8) | (index < bytes ? data[index] & 0xFF : 0);
			}
			values[i] = (size < 8) ? (value << (64 - 8 * size)) >> (64 - 8 * size) : value;
		}
		return values;
	}

	public static long readLong(long address) {
		return readValues(address, 1, 8, 8)[0];
	}

	public static int readInt(long address) {
		return (int) readValues(address, 1, 4, 4)[0];
	}

	public static void writeLong(long address, long value) {
		writeValues(address, new long[] {value}, 8, 8);
	}

	public static void writeInt(long address, int value) {
		writeValues(address, new long[] {value}, 4, 4);
	}
}
