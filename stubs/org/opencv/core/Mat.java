// Stand-in for OpenCV's org.opencv.core.Mat.
// OpenCV's Android natives can't load here, so this is a small pure-Java matrix: rows x cols x
// channels values (8U values kept as 0..255), a submatrix sharing its parent's data.
package org.opencv.core;

public class Mat {
	float[] data;
	int offset, step, rows, cols, type;

	public Mat() {
	}

	public Mat(int rows, int cols, int type) {
		create(rows, cols, type);
	}

	/** Allocates unless the matrix already has this size and type (then a submatrix keeps writing into its parent). */
	public void create(int rows, int cols, int type) {
		if (data != null && rows == this.rows && cols == this.cols && type == this.type)
			return;
		this.rows = rows;
		this.cols = cols;
		this.type = type;
		step = cols * channels();
		offset = 0;
		data = new float[rows * step];
	}

	public int channels() {
		return (type >> 3) + 1;
	}

	public int type() {
		return type;
	}

	/** Values of one element, one per channel. */
	public double[] get(int row, int col) {
		int cn = channels(), i = offset + row * step + col * cn;
		double[] v = new double[cn];
		for (int c = 0; c < cn; c++)
			v[c] = data[i + c];
		return v;
	}

	/** Writes the values from (row, col) on, element after element along the rows. */
	public int put(int row, int col, float... values) {
		// Floats are accepted for any depth and stored without rounding or clamping to 0..255,
		// unlike OpenCV, which throws unless the Mat is 32F.
		int cn = channels(), k = row * cols + col;
		for (int n = 0; n < values.length; n++) {
			int e = k + n / cn;
			data[offset + (e / cols) * step + (e % cols) * cn + n % cn] = values[n];
		}
		return values.length;
	}

	/** Shares this matrix's data. */
	public Mat submat(int rowStart, int rowEnd, int colStart, int colEnd) {
		Mat m = new Mat();
		m.data = data;
		m.type = type;
		m.step = step;
		m.rows = rowEnd - rowStart;
		m.cols = colEnd - colStart;
		m.offset = offset + rowStart * step + colStart * channels();
		return m;
	}

	public int cols() {
		return cols;
	}

	public int rows() {
		return rows;
	}

	public Size size() {
		return new Size(cols, rows);
	}

	public void release() {
		data = null;
		rows = cols = 0;
	}
}
