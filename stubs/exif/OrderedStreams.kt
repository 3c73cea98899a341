// Stand in for ExifInterface's ByteOrderedDataInputStream/-OutputStream (package-private in
// androidx.exifinterface): plain filter streams here, as AppUtils only reads and writes bytes.
package exif

import java.io.FilterInputStream
import java.io.FilterOutputStream
import java.io.InputStream
import java.io.OutputStream

class OrderedInputStream(input: InputStream) : FilterInputStream(input)

class OrderedOutputStream(output: OutputStream) : FilterOutputStream(output)
