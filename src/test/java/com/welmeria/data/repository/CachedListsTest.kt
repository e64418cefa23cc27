package com.welmeria.data.repository

import android.app.Application
import com.welmeria.data.DataGraph
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.params.AssignmentCreateParams
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedListsTest {

    private val server = MockWebServer().apply { start() }
    private val graph = DataGraph(RuntimeEnvironment.getApplication(), server.url("/").toString())

    @After
    fun tearDown() {
        server.shutdown()
        graph.database.close()
    }

    private fun reply(body: String) = server.enqueue(MockResponse().setBody(body))

    @Test
    fun sectionsOfAClassSurviveASecondFetch() {
        val repository = ClassSectionRepository(
            graph.proxy, graph.database.classDao(), graph.database.sectionDao(), graph.database.classWithSectionDao())
        reply("""{"code":200,"data":[{"class_id":1,"class_name":"One"},{"class_id":2,"class_name":"Two"}]}""")
        repository.fetchSchoolClasses().blockingAwait()
        val sections = """{"code":200,"data":[{"section_id":10,"section_name":"A"},{"section_id":11,"section_name":"B"}]}"""
        reply(sections)
        reply(sections)
        reply("""{"code":200,"data":[{"section_id":10,"section_name":"A"}]}""")

        repository.fetchSections(1).blockingAwait()
        repository.fetchSections(1).blockingAwait()
        repository.fetchSections(2).blockingAwait()

        assertEquals(listOf("A", "B"), repository.getSections(1).blockingFirst().map { it.section })
        assertEquals(listOf("A"), repository.getSections(2).blockingFirst().map { it.section })
    }

    @Test
    fun creatingAnAssignmentRefreshesTheCachedList() {
        graph.sessionStore.storeSingular(SessionEntity(DataGraph.token(role = "teacher"), "teacher")).blockingAwait()
        val repository = AssignmentRepository(graph.proxy, graph.database.assignmentDao())
        reply("""{"code":200,"message":"Assignment created"}""")
        reply("""{"code":200,"data":[{"assignment_id":5,"title":"Essay","subject_name":"English","class_name":"One",
            "section_name":"A","subjectid":3,"classid":1,"sectionid":10,"assignment_contents":[],
            "status":{"status_name":"pending","action":null},"posted_at":"2024-01-02 10:00:00",
            "english_date_deadline":"2024-01-09","deadline_time":"10:00","nepali_date_deadline":"2080-09-24"}]}""")

        val response = repository.createAssignment(
            AssignmentCreateParams("Essay", null, 3, 1, 10, "2024-01-09", "2080-09-24", "10:00", emptyList())
        ).blockingGet()

        assertEquals("Assignment created", response.message)
        val cached = repository.getAssignments().blockingFirst().single()
        assertEquals("Essay", cached.title)
        assertEquals("pending", cached.status?.status)
        assertNull(cached.status?.action)
    }
}
