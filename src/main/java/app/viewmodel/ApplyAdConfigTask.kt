package app.viewmodel

import ad.config.model.AdConfigModel
import com.belvinex.shared.viewmodel.AdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * Stores a fetched ad config (as JSON), so the app has it at its next start.
 */
class ApplyAdConfigTask(private val viewModel: AdViewModel, private val config: AdConfigModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Encoded with the model's own serializer, so the stored text decodes back into an
     * AdConfigModel.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.preferenceStorage.setAdConfig(Json.encodeToString(AdConfigModel.serializer(), config))
}
