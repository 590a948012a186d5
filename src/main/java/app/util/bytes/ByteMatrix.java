/*
 * Byte grid stored row-major as data[y][x]; accessors take x (column) then y (row). toString
 * prints one line per row, two characters per cell.
 */
package app.util.bytes;

public final class ByteMatrix {
    public final byte[][] data;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Height rows of width bytes, all zero at first.
        this.data = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return this.data[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte: 256 stores 0, and 255 reads back as -1.
        this.data[y][x] = (byte)value;
    }

    public void setBit(int x, int y, boolean bit) {
        this.data[y][x] = (byte)(bit ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * this.width * this.height + 2);

        for(int y = 0; y < this.height; ++y) {
            byte[] row = this.data[y];

            for(int x = 0; x < this.width; ++x) {
                // Values other than 0 or 1, e.g. 2, print as two spaces.
                switch(row[x]) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }
}
