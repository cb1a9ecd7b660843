package ru.wb.go.core.data.repo.network

import com.google.android.gms.tasks.Task
import java.util.Calendar
import java.util.Date

internal suspend fun AppRemoteRepositoryImpl.sendFirebaseTokenIfNecessary(task: Task<String>) {
    // Если токен или пользователь отличаются от сохраненных, отправляем токен на сервер.
    if (task.result.toString() != userManager.getFCMToken() ||
        tokenManager.wbID() != userManager.getWbUserForFirebaseToken()
    ) {
        sendToken(task)
    } else {
        // Иначе повторно отправляем токен, если с прошлой отправки прошло не меньше 7 дней.
        val date = userManager.loadFirebaseTokenDate()
        // The cutoff is now minus 7 days. A token last sent 8 days ago is resent; one sent 6 days
        // ago is not.
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = Date()
        dateCalendar.add(Calendar.DAY_OF_YEAR, -7)
        // A send date exactly at the cutoff also triggers a resend.
        if (!dateCalendar.time.before(date)) {
            sendToken(task)
        }
    }
}
