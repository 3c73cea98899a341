// Stand-in for a Cloud Firestore internal (obfuscated ra.d0_2: target data; Firestore is not served)
package ra;

public class d0_2 {
    public d0_2(x8.e0_2 target, int targetId, long sequenceNumber, m_2 purpose, Object snapshotVersion,
            Object lastLimboFreeSnapshotVersion, Object resumeToken, Object expectedCount) {
    }
}
