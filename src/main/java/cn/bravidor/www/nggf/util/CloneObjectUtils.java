/*
 * Makes a deep copy of an object by writing it through Java serialization into a byte array and
 * reading it back, so every object in its graph must be Serializable. Any IOException, including
 * NotSerializableException, and any ClassNotFoundException is printed, and the method then returns
 * null. A null input also gives null.
 */
package cn.bravidor.www.nggf.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneObjectUtils {

	@SuppressWarnings("unchecked")
	public static <T> T cloneObject(T obj) {
		T cloneObj = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		ByteArrayInputStream byteArrayInputStream = null;
		ObjectOutputStream objectOutputStream = null;
		ObjectInputStream objectInputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			try {
				objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
			objectOutputStream.writeObject(obj);
			byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			objectInputStream = new ObjectInputStream(byteArrayInputStream);
			cloneObj = (T) objectInputStream.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed only if it was opened. A failure while closing is printed, and
			// the copy already read is still returned.
			try {
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
				if (byteArrayInputStream != null) {
					byteArrayInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cloneObj;
	}
}
