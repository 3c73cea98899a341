package app.intruders

import dao.IntruderDao
import java.io.File

/** The intruder photos on disk. */
class IntruderRepository {
    fun deletePhoto(path: String) {
        // File.delete() returns false instead of throwing when the file is absent or cannot be
        // removed.
        File(path).delete()
    }
}

/** Deletes one intruder capture: its row, then its photo. */
suspend fun IntruderDao.deleteIntruder(timestamp: Long, photoPath: String, repository: IntruderRepository) {
    // The row goes first, so the capture leaves the list even if its photo file stays on disk.
    deleteById(timestamp)
    repository.deletePhoto(photoPath)
}
