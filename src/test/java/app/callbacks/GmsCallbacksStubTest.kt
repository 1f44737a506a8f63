/*
 * Drives a GmsCallbacksStub subclass through Binder transact with hand-built parcels and checks
 * which callback each transaction code reaches. The call helper writes the interface token first,
 * then the test's arguments, then rewinds the parcel so the stub reads from the start. The
 * Recorder turns each callback into one line of text, so the callbacks' order and arguments can be
 * compared as a list.
 */
package app.callbacks

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.internal.zzk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GmsCallbacksStubTest {

    /**
     * Each override records one line, and only account validation reads a value out of its bundle,
     * so a bundle read from the wrong place shows up in the recorded text.
     */
    private class Recorder : GmsCallbacksStub() {
        val calls = mutableListOf<String>()
        override fun onPostInitComplete(statusCode: Int, iBinder: IBinder?, bundle: Bundle?) {
            calls += "init $statusCode"
        }
        override fun onAccountValidationComplete(statusCode: Int, bundle: Bundle?) {
            calls += "validated $statusCode ${bundle?.getString("account")}"
        }
        override fun onPostInitCompleteWithConnectionInfo(statusCode: Int, iBinder: IBinder?, connectionInfo: zzk?) {
            calls += "info $statusCode"
        }
    }

    private fun call(stub: Recorder, code: Int, write: Parcel.() -> Unit): Pair<Boolean, Parcel> {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks")
        data.write()
        // Without rewinding, the stub would start reading after the last written value and find
        // nothing.
        data.setDataPosition(0)
        return stub.transact(code, data, reply, 0) to reply
    }

    @Test
    fun accountValidationIsReadInWriteOrderAndAnswered() {
        val stub = Recorder()

        val (handled, reply) = call(stub, 2) {
            writeInt(7)
            // A nonzero int before the bundle marks it as present, the usual Parcelable
            // convention, and the bundle's own data follows it.
            writeInt(1)
            Bundle().apply { putString("account", "a@b") }.writeToParcel(this, 0)
        }

        assertTrue(handled)
        assertEquals(listOf("validated 7 a@b"), stub.calls)
        reply.setDataPosition(0)
        // Throws if the stub wrote an exception header instead of a no-exception reply.
        reply.readException()
    }

    @Test
    fun unknownCodeIsNotHandled() {
        val stub = Recorder()

        val (handled, reply) = call(stub, 9) { writeInt(1) }

        assertFalse(handled)
        // An empty reply means not even a no-exception header was written.
        assertEquals(0, reply.dataSize())
        assertTrue(stub.calls.isEmpty())
    }
}
