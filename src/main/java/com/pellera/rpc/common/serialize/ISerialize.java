/*
 * Contract for turning an object into bytes and back into a given class.
 */
package com.pellera.rpc.common.serialize;

public interface ISerialize {

    /**
     * 序列化
     */
    public <T> byte[] serialize(T object);

    /**
     * 反序列化
     */
    public <T> T deserialize(byte[] data,Class<T> clazz);
}
