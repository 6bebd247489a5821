/*
 * Client-side Binder plumbing for a remote interface with one call, getOpenId. asInterface turns
 * an IBinder into an OpenIdService, and OpenIdProxy marshals the call's three strings into a
 * Parcel, sends it and reads back one string.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface{

    public static abstract class OpenIdStub extends Binder implements OpenIdService {

        /**
         * Returns null for a null binder; a binder whose local interface is already an
         * OpenIdService is used directly, and any other binder is wrapped in a proxy.
         */
        public static OpenIdService asInterface(IBinder ibinder) {
            if (ibinder == null)
                return null;
            android.os.IInterface iinterface = ibinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iinterface != null && (iinterface instanceof OpenIdService))
                return (OpenIdService)iinterface;
            else
                return new OpenIdProxy(ibinder);
        }

        public static class OpenIdProxy implements OpenIdService{   //内部类
            public IBinder remote;

            public OpenIdProxy(IBinder ibinder){
                remote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The interface token and the three strings must be written in the order the remote
             * side reads them. Flags 0 makes transact wait for the reply, and readException
             * rethrows an error the remote side wrote before the result is read.
             */
            public String getOpenId(String packageName, String appkey, String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    _data.writeString(packageName);
                    _data.writeString(appkey);
                    _data.writeString(token);

                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    _reply.readException();

                    String _result = _reply.readString();//--接口方法返回结果(String,int等简单类型)需要读取--
                    return _result;//--接口方法返回结果(String,int等简单类型)需要返回--
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
