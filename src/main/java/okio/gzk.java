/*
 * Declares a chained writer interface that extends hae; most of its methods return gzk, so calls
 * can be strung together. Every method except bcer and bces declares IOException. Values go in as
 * longs, ints, a code point, strings whole or by index range with or without a Charset, byte
 * arrays whole or by offset and count, or a ByteString.
 */
package okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract interface gzk
  extends hae
{
  public abstract gzj bcer();
  
  public abstract OutputStream bces();
  
  public abstract gzk bceu()
    throws IOException;
  
  /**
   * Unlike the chained writers, this takes only a haf and returns a long rather than gzk.
   */
  public abstract long bcgv(haf source)
    throws IOException;
  
  public abstract gzk bcgw(haf source, long byteCount)
    throws IOException;
  
  public abstract gzk bcib()
    throws IOException;
  
  public abstract gzk bcic(long value)
    throws IOException;
  
  public abstract gzk bcid(long value)
    throws IOException;
  
  public abstract gzk bcie(long value)
    throws IOException;
  
  public abstract gzk bcif(long value)
    throws IOException;
  
  public abstract gzk bcig(int value)
    throws IOException;
  
  public abstract gzk bcih(int value)
    throws IOException;
  
  public abstract gzk bcii(int value)
    throws IOException;
  
  public abstract gzk bcij(int value)
    throws IOException;
  
  public abstract gzk bcik(int value)
    throws IOException;
  
  public abstract gzk bcil(String string, int beginIndex, int endIndex, Charset charset)
    throws IOException;
  
  public abstract gzk bcim(String string, Charset charset)
    throws IOException;
  
  public abstract gzk bcin(int codePoint)
    throws IOException;
  
  public abstract gzk bcio(String string, int beginIndex, int endIndex)
    throws IOException;
  
  public abstract gzk bcip(String string)
    throws IOException;
  
  /**
   * Writes the slice of source starting at offset and running for byteCount bytes; bcir takes the
   * whole array.
   */
  public abstract gzk bciq(byte[] source, int offset, int byteCount)
    throws IOException;
  
  public abstract gzk bcir(byte[] source)
    throws IOException;
  
  public abstract gzk bcis(ByteString byteString)
    throws IOException;
  
  @Override
  public abstract void flush()
    throws IOException;
}
