/*
 * Holds a mutable host and port pair that can pass between Android components as a Parcelable and
 * can be turned into a socket address. Parceling writes the host, then the port, and the Parcel
 * constructor reads them back in that same order.
 */
package com.tm.sdk.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class Address implements Parcelable {

  private static Creator<Address> creator;

  public static final Creator<Address> CREATOR;

  private String host;
  private int port;

  static {
    // Both fields hold the same Creator instance, and CREATOR is the public static name that
    // Parcelable unmarshalling looks up.
    CREATOR = creator = new Creator<Address>() {
      @Override
      public Address createFromParcel(Parcel in) {
        return new Address(in);
      }

      @Override
      public Address[] newArray(int size) {
        return new Address[size];
      }
    };
  }

  public Address(String host, int port) {
    this.host = host;
    this.port = port;
  }

  /**
   * The reads must mirror the order in writeToParcel, string then int. If either side is
   * reordered, the restored fields come back wrong.
   */
  public Address(Parcel in) {
    host = in.readString();
    port = in.readInt();
  }

  @Override
  public int describeContents() {
    // Returns zero because no file descriptors are written into the parcel.
    return 0;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public SocketAddress toSocketAddress() {

    // This InetSocketAddress constructor tries to resolve the host name at once, which can block.
    // It throws IllegalArgumentException for a null host or a port outside 0 to 65535.
    InetSocketAddress isa = new InetSocketAddress(getHost(), getPort());

    return isa;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(host);
    parcel.writeInt(port);
  }

}
