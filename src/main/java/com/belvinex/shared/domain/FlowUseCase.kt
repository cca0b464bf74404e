package com.belvinex.shared.domain

import com.belvinex.shared.result.Error
import com.belvinex.shared.result.ErrorResult
import com.belvinex.shared.result.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * 以 Flow 形式返回结果的用例
 */
abstract class FlowUseCase<Param, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    /**
     * flowOn moves execute and catch onto the dispatcher; the collector keeps its own context.
     */
    operator fun invoke(parameters: Param):Flow<Result<R>> = execute(parameters)
            .catch {
                // Catches only upstream failures and ends the flow with this single fixed error.
                emit(Result.Error(ErrorResult(Error.EXECUTE_ERROR)))
            }.flowOn(coroutineDispatcher)

    abstract fun execute(parameters: Param):Flow<Result<R>>
}
